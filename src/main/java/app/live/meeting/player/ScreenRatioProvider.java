/*
 * Returns a vertical multi-fisheye projection for projection id 9611, and null for every other id.
 */
package app.live.meeting.player;

import com.asha.vrlib.common.MDDirection;
import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.strategy.projection.MultiFishEyeProjection;

public class ScreenRatioProvider implements IMDProjectionFactory {

    @Override
    public AbsProjectionStrategy createStrategy(int sarNum) {
        if (sarNum == 9611)
            return new MultiFishEyeProjection(.745f, MDDirection.VERTICAL);
        return null;
    }
}
