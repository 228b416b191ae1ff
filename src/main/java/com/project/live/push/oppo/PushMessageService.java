/*
 * Receives data messages through the HeyTap compatible callback service and passes each one
 * unchanged to the base class. simpleName holds this class's simple name.
 */
package com.project.live.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService {
    public final String simpleName = PushMessageService.class.getSimpleName();

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }


}
