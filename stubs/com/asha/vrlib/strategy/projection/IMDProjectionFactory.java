// Stand-in for MD360Player4Android's IMDProjectionFactory: the app implements createStrategy.
package com.asha.vrlib.strategy.projection;

public interface IMDProjectionFactory {
    AbsProjectionStrategy createStrategy(int mode);
}
