/*
 * Stores the app config on the owner first, then fetches program detail.
 */
package app.detail

class LoadConfigLambda(private val owner: DetailProgramViewModel) {

    suspend operator fun invoke() {
        owner.appConfigState = owner.getAppConfigUseCase.getAppConfig()

        owner.fetchProgramDetail()
    }
}
