/*
 * Counts down from a starting value, one step per period, using an RxJava interval that is
 * observed on the Android main thread, and reports start, each value, and then completion or error
 * to a listener. The finished and running flags record the state: start is ignored while a
 * countdown runs. Stop disposes the subscription, notifies the listener of completion only on
 * request, and detaches it.
 */
package app.core.timer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {

    public boolean finished;
    public Disposable disposable;
    public TimerListener listener;

    public boolean running = false;

    /**
     * These timing fields are read only when start builds the interval, so they must be set before
     * start to take effect.
     */
    public int initialDelay = 0;
    public int period = 1;
    public TimeUnit unit = TimeUnit.SECONDS;

    public interface TimerListener {
        void onStart();

        void onNext(Integer integer);

        void onError(Throwable e);

        void onComplete();
    }

    public CountdownTimer() {

    }

    public Disposable getDisposable() {
        return disposable;
    }

    public boolean isFinished() {
        return finished;
    }

    public CountdownTimer setListener(TimerListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(int timeoutInSeconds) {
        // A second start while a countdown is running is ignored; it does not restart the count.
        if (running) return;

        // A negative value is clamped to 0, so the countdown emits a single 0 and then completes.
        if (timeoutInSeconds < 0) {
            timeoutInSeconds = 0;
        }
        finished = false;
        running = true;
        if (listener != null) listener.onStart();

        final int startValue = timeoutInSeconds;
        Observable.interval(initialDelay, period, unit)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // The interval counts ticks up from 0, so a start of 3 yields 3, 2, 1 and
                        // 0.
                        return startValue - aLong.intValue();
                    }
                })
                .take(timeoutInSeconds + 1)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stop can cancel the interval.
                        disposable = d;
                    }

                    @Override
                    public void onNext(final Integer value) {
                        if (listener != null) listener.onNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finished = true;
                        if (listener != null) listener.onError(e);
                        // running is reset only after the listener callback, so a start call made
                        // from inside onError or onComplete is ignored.
                        running = false;
                    }

                    @Override
                    public void onComplete() {
                        finished = true;
                        if (listener != null) listener.onComplete();
                        running = false;
                    }
                });
    }

    public void stop(boolean shouldNotify) {
        // Once finished, stop does nothing and keeps the listener. A timer that was never started
        // is not finished, so stop runs through and can still call onComplete.
        if (isFinished()) {
            return;
        }
        if (getDisposable() != null && !getDisposable().isDisposed()) {
            getDisposable().dispose();
        }

        running = false;

        // Disposing does not trigger the observer's onComplete, so the listener hears of the end
        // only here and only when asked.
        if (listener != null && shouldNotify) {
            listener.onComplete();
        }

        finished = true;

        if (listener != null) {
            // The listener is cleared, so a later start reports nothing until setListener is
            // called again.
            listener = null;
        }
    }
}
