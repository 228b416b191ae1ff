// Stand-in for the HeyTap (OPPO) push SDK's DataMessage: a pass-through message.
package com.heytap.msp.push.mode;

public class DataMessage {
}
