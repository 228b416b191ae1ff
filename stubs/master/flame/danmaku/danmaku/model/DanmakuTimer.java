// Stand-in for DanmakuFlameMaster's DanmakuTimer (a callback parameter type).
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
