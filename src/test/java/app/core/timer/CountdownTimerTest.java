/*
 * Runs CountdownTimer with 5 ms ticks under Robolectric and records each callback as a string in
 * order. The tests then compare the whole sequence at once.
 */
package app.core.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The splash screen's countdown: the values it reports, its end and its stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownTimerTest {

    /**
     * This list is shared by the listener and runUntil. JUnit creates a new instance for each
     * test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private CountdownTimer timer() {
        CountdownTimer timer = new CountdownTimer();
        timer.unit = TimeUnit.MILLISECONDS;
        // Together with the millisecond unit, this makes a tick every 5 ms, so a countdown from 3
        // finishes in about 20 ms.
        timer.period = 5;
        return timer.setListener(new CountdownTimer.TimerListener() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onNext(Integer value) { events.add(String.valueOf(value)); }
            @Override public void onError(Throwable e) { events.add("error"); }
            @Override public void onComplete() { events.add("complete"); }
        });
    }

    /**
     * Sleeps and drains the main looper so that posted callbacks run. It stops after 400 rounds
     * (about 2 s), once the timer has finished, or once the requested number of events is reached.
     * Passing 99 leaves the finished check as the practical stop.
     */
    private void runUntil(CountdownTimer timer, int events) throws InterruptedException {
        for (int i = 0; i < 400 && !timer.isFinished() && this.events.size() < events; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void countsDownToZeroThenCompletes() throws Exception {
        CountdownTimer timer = timer();
        timer.start(3);
        timer.start(9); // ignored while running
        runUntil(timer, 99);
        // Counting down from 3 yields four values, 3 through 0, before the single completion.
        assertEquals("[start, 3, 2, 1, 0, complete]", events.toString());
    }

    @Test
    public void negativeTimeoutEmitsSingleZero() throws Exception {
        CountdownTimer timer = timer();
        timer.start(-4);
        runUntil(timer, 99);
        // A negative start is reported as one 0 and then completion.
        assertEquals("[start, 0, complete]", events.toString());
    }

    @Test
    public void stopCompletesOnceAndDropsLaterTicks() throws Exception {
        CountdownTimer timer = timer();
        timer.start(100);
        timer.stop(true);
        // A second stop must not add another completion.
        timer.stop(true);
        // Waits about six tick periods and then drains the looper, so any tick still pending would
        // show up in the list.
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start, complete]", events.toString());
    }
}
