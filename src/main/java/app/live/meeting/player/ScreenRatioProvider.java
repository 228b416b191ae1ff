package app.live.meeting.player;

import h.d.a.l.c_2;
import h.d.a.p.e.a;
import h.d.a.p.e.d_2;
import h.d.a.p.e.f_2;

public class ScreenRatioProvider implements d_2 {

    @Override
    public a a(int sarNum) {
        // Only this one value yields a ratio; every other value returns null.
        if (sarNum == 9611)
            return new f_2(.745f, c_2.VERTICAL);
        return null;
    }
}
