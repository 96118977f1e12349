package app.settings

class NightThemeColorPicker(
    private val isNightThemeUseCase: AnimationSpec
) : Function2<Int, Int, Int> {
    override operator fun invoke(lightColor: Int, nightColor: Int): Int {
        // Queried on every call; no result is cached here.
        return if (isNightThemeUseCase()) nightColor else lightColor
    }
}
