package app.account3

import app.menu.BookmarkType
import app.tracking.AuthAction
import com.ldf.tele7.network.model.account.UserServer
import net.client.RepositoryResult

class UserSynchronizer(

	private val repository: SyncController,
	private val crmData: AuthAction?
) : suspend (RepositoryResult.SuccessResult<*>) -> Unit {
	 override suspend operator fun invoke(result: RepositoryResult.SuccessResult<*>) {

		result.let {
			// Throws ClassCastException if the result does not hold a UserServer.
			val userTracked = it.value as UserServer
			// The Batch user is set on every call; the Piano user only when it differs.
			repository.setCurrentTrackedUserUseCase.setCurrentBatchUser(userTracked.crm.userId)
			if (repository.setCurrentTrackedUserUseCase.isCurrentPianoUserTheSame(userTracked.crm.userId)) {
				// Piano user already set
			} else {
				repository.setCurrentTrackedUserUseCase.setCurrentPianoUser(userTracked.crm.userId)

			}
			// The login event is sent only when crmData was supplied.
			crmData?.let {
				// send data to PXO
				repository.trackOnePlusXEventUseCase.sendLoginEvent(
					age = userTracked.crm.gender, userId = userTracked.crm.userId.toString(),
					opeItemUri = repository.fetchFromOpeUriUseCase(it)
				)


			}
			// The user is stored before sync() starts a new synchronization.
			repository.apiSession.saveUserServer(userTracked)
			// The favourite channels (channel bookmarks) are fetched first, as startSync does, so
			// that what follows a sign-in reads them.
			fetchThenStore(repository, BookmarkType.CHANNEL)
			// A la fin, ne pas oublier de relancer une synchro.
			repository.sync()
		}
	}

}
