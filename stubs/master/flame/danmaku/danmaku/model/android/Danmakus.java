// Stand-in for DanmakuFlameMaster's Danmakus: a parsed set of bullet comments (the app's parser returns an empty one).
package master.flame.danmaku.danmaku.model.android;

public class Danmakus {
}
