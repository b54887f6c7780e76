/*
 * Routes a click to one of several screens. The listener stores a target and an integer kind, and
 * onClick casts target to the type that kind expects, then runs that screen's action. Kinds 7
 * through 15 each have a branch; any other kind falls through the when and the click does nothing.
 * The cast happens only at click time, so pairing a kind with the wrong target compiles but throws
 * ClassCastException on the first click.
 */
package app.ui

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ImagesSliderActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity
import com.valrebex.notepad.journey.mydiary.easynote.Lock.PasswordOptionsActivity

import app.screens.CalendarFragment
import app.screens.HomeFragment
import app.screens.SecretFolderFragment
import app.screens.SettingsFragment
import app.screens.ThemePagerFragment
import app.util.PremiumManager
import state.AppOpenState

class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> (target as ImagesSliderActivity).onBackPressed()
            // Opens the editor for the previewed note and closes the preview, so the editor takes
            // its place.
            8 -> (target as PreviewNotesActivity).apply {
                val intent = Intent(this, AddNoteActivity::class.java)
                // noteId is sent as a string. editFolderId falls back to -1 when the incoming
                // intent has none.
                intent.putExtra("notesId", noteId.toString())
                intent.putExtra("position", position)
                intent.putExtra("editFolderId", this.intent.getLongExtra("editFolderId", -1L))
                startActivityForResult(intent, 100)
                finish()
            }
            9 -> (target as CalendarFragment).apply {
                // activity!! throws if the fragment is detached, and the request code 100 result
                // is delivered to the host activity, not to this fragment.
                activity!!.startActivityForResult(Intent(requireActivity(),
                    UserInformationActivity::class.java), 100)
            }
            10 -> (target as SecretFolderFragment).apply {
                activity!!.startActivityForResult(Intent(requireActivity(),
                    UserInformationActivity::class.java), 100)
            }
            11 -> (target as HomeFragment).apply {
                // The string names the place the premium screen was opened from; kind 12 passes a
                // different one.
                PremiumManager.openPremium(activity, "home")
            }
            12 -> (target as ThemePagerFragment).apply {
                PremiumManager.openPremium(activity, "insights")
            }
            13 -> (target as SettingsFragment).apply {
                PremiumManager.showRateDialog(childFragmentManager)
            }
            14 -> {
                val activity = target as AppCompatActivity
                PremiumManager.showPrivacyOptions(activity)
            }
            15 -> (target as PasswordOptionsActivity).apply {
                val returnIntent = Intent()
                // Result code 222 is returned with an empty intent, and the shared app-open flag
                // is cleared before the activity finishes.
                setResult(222, returnIntent)
                AppOpenState.getInstance().active = false
                finish()
            }
        }
    }

}
