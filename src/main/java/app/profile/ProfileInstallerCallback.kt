/*
 * Answers several UI, preference, logging and lifecycle interfaces, mostly with fixed values. It
 * summarises list preferences, logs profile installer result codes by name and caps very long
 * stack traces. Static helpers turn strings and bookmark entries into enum values.
 */
package app.profile

import android.text.TextUtils
import android.util.Log
import ad.data.AdDomain
import androidx.fragment.app.N_2
import androidx.fragment.app.l0_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.bookmark.BookmarkEntry
import app.bookmark.BookmarkState
import app.menu.Gender
import app.profile.handler.ProfileHandler
import app.profile.logging.ProfileLogger
import app.profile.state.StateObserver
import app.profile.view.ViewDefaults
import app.registry.BlockLifecycle
import app.registry.BlockObserver
import app.registry.DismissPolicy
import app.registry.ScrollPolicy
import app.trace.StackTraceFilter
import com.ldf.tele7.R
import components.ContextWrapper2

open class ProfileInstallerCallback(val kind:Int):StackTraceFilter,ScrollPolicy,
	DismissPolicy,BlockObserver,StateObserver,ProfileLogger,
	ViewDefaults {
	/**
	 * Ignores both arguments and sets kind to 7.
	 */
	constructor(
		@Suppress("UNUSED_PARAMETER") profileInstaller:ContextWrapper2,
		@Suppress("UNUSED_PARAMETER") appInfo:l0_2,
	):this(7)

	@Suppress("UNUSED_PARAMETER")
	private fun reset(value:Any?) {
	}
	fun getScaleFactor(scale:Float):Float {
		return 1f
	}
	override val alpha:Float
		get()=0f
	override val scale:Float
		get()=1f
	override fun isEmpty():Boolean=true
	override fun shouldIgnoreScroll(offset:Float):Boolean {
    throw IllegalStateException("not implemented")
	}
	override fun canDismiss(offset:Float):Boolean =false

	override fun onProfileCompressed() {
		Log.d("ProfileInstaller","DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}

	override fun provideSummary(preference:Preference):CharSequence? {
		// The cast throws ClassCastException for any other Preference type. A null or empty entry
		// falls back to the not_set string.
		val listPreference=preference as ListPreference
		if(TextUtils.isEmpty(listPreference.entry)) {
			return listPreference.context.getString(R.string.not_set)
		}
		return listPreference.entry
	}

	override fun logResultCode(resultCode:Int,throwable:Any?) {
			val tag="ProfileInstaller"
			// Code 9 and any unknown code give an empty message.
			val result=when(resultCode) {
				1->"RESULT_INSTALL_SUCCESS"
				2->"RESULT_ALREADY_INSTALLED"
				3->"RESULT_UNSUPPORTED_ART_VERSION"
				4->"RESULT_NOT_WRITABLE"
				5->"RESULT_DESIRED_FORMAT_UNSUPPORTED"
				6->"RESULT_BASELINE_PROFILE_NOT_FOUND"
				7->"RESULT_IO_EXCEPTION"
				8->"RESULT_PARSE_EXCEPTION"
				10->"RESULT_INSTALL_SKIP_FILE_SUCCESS"
				11->"RESULT_DELETE_SKIP_FILE_SUCCESS"
				else->""
			}
			// codes 6 to 8 are failures and carry their cause
			if(resultCode==6||
				resultCode==7||
				resultCode==8) {
				// For these codes throwable must be a Throwable or null because of the cast. With
				// null, the log line has no stack trace.
				Log.e(tag,result,throwable as Throwable?)

			} else {
				Log.d(tag,result)
			}
		}

	override fun handleStop(handler:BlockLifecycle?) {
	}

	override fun handleStart(lifecycle:BlockLifecycle) {
		lifecycle.onStart()
	}

	override fun createHandler():ProfileHandler = throw IllegalStateException("not implemented")
	override fun onStateChanged(entry:N_2) {
	}

	// keeps the first and the last 512 frames of very long traces
	override fun filterStackTrace(elements:Array<StackTraceElement>):Array<StackTraceElement> {
		if(elements.size<=1024) {
			return elements
		}
		// For 1500 frames this gives frames 0 to 511 followed by 988 to 1499, 1024 in all. Traces
		// of 1024 frames or fewer come back as the same array.
		return elements.copyOfRange(0,512)+elements.copyOfRange(elements.size-512,elements.size)
	}

	companion object {
		/**
		 * Both shared slots start as null, and nothing in this class assigns them.
		 */
		@JvmField
		var emptyInstance:ProfileInstallerCallback?=null

		@JvmField
		var defaultInstance:ProfileInstallerCallback?=null

		@JvmStatic
		fun parseStatus(value:String):Gender {
			// valueOf needs the exact constant name and throws IllegalArgumentException for any
			// other string, and parseLevel follows the same rule.
			return Gender.valueOf(value)
		}
		@JvmStatic
		fun parseLevel(value:String):BookmarkState {
			return BookmarkState.valueOf(value)
		}
		@JvmStatic
		fun findByIdentifier(entry:BookmarkEntry):AdDomain {
			// Searches the AdDomain entries one by one for a matching id. If none matches, it
			// returns UNDEFINED rather than null.
			return AdDomain.entries.firstOrNull { it.id== entry.id }
				?: AdDomain.UNDEFINED
		}
	}
}
