package app.core.timer;

/**
 * A CountdownTimer listener that does nothing until a method is overridden.
 */
public abstract class CountdownListener implements CountdownTimer.TimerListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(Integer integer) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
