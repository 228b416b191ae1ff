// Stand-in for MD360Player4Android's AbsProjectionStrategy (a 360° projection): projects nothing.
package com.asha.vrlib.strategy.projection;

public abstract class AbsProjectionStrategy {
}
