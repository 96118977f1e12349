/*
 * Works out how many more milliseconds the splash must wait to reach a 2500 ms minimum, from a
 * start time and a flag.
 */
package app.splash

class SplashRemainingDelayUseCase : (Long, Boolean) -> Long? {
    val getElapsedTimeFromNowInMillisUseCase: GetElapsedTimeFromNowInMillisUseCase
    val isSplashElapsedTimeInMillisEnoughUseCase: IsSplashElapsedTimeInMillisEnoughUseCase

    constructor(
        getElapsedTimeFromNowInMillisUseCase: GetElapsedTimeFromNowInMillisUseCase,
        isSplashElapsedTimeInMillisEnoughUseCase: IsSplashElapsedTimeInMillisEnoughUseCase
    ) {
        this.getElapsedTimeFromNowInMillisUseCase = getElapsedTimeFromNowInMillisUseCase
        this.isSplashElapsedTimeInMillisEnoughUseCase = isSplashElapsedTimeInMillisEnoughUseCase
    }

    override operator fun invoke(
        startMillis: Long,
        isSplashElapsedTimeInMillisEnoughUseCase: Boolean
    ): Long? {
        val elapsedTimeInMillis = this.getElapsedTimeFromNowInMillisUseCase.invoke(startMillis)
        // This Boolean parameter shadows the field of the same name. When it is false the result
        // is 0. With the flag true, 1000 ms elapsed gives 1500, and 3000 ms gives 0.
        return if (isSplashElapsedTimeInMillisEnoughUseCase) {
            if (elapsedTimeInMillis < 2500) 2500 - elapsedTimeInMillis else 0
        } else {
            0
        }
    }
}
