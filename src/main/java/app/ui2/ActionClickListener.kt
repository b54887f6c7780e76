package app.ui2

import T9.T_2

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.b0_2

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ImagesSliderActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity
import com.valrebex.notepad.journey.mydiary.easynote.Lock.PasswordOptionsActivity
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.settings.secret.PhSecretSettingsActivity

import app.screens.CalendarFragment
import app.screens.HomeFragment
import app.screens.SecretFolderFragment
import app.screens.SettingsFragment
import app.screens.ThemePagerFragment
import app.util.PremiumManager
import app.util2.AppOpenState

/**
 * `kind` picks the branch, and `target` must match that branch's cast type or the click throws.
 */
class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as PasswordField).apply {
                editText?.apply {
                    // Swapping the transformation method re-sets the text, which moves the cursor.
                    // The end position is saved first and put back afterwards.
                    val cursorPos = selectionEnd
                    if (transformationMethod is PasswordTransformationMethod) {
                        transformationMethod = null
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, so nothing is restored in
                    // that case.
                    if (cursorPos >= 0) setSelection(cursorPos)
                    refreshState()
                }
            }
            1 -> (target as RateBarDialog).apply {
                dismissAllowingStateLoss()
            }
            2 -> {
                val viewModel = (target as PhSecretSettingsActivity).c.value as W8.g_2
                T9.f_2.g(b0_2.a(viewModel), T_2.b, null, W8.i_2(viewModel, null), 2)
            }
            3 -> com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(
                target as com.applovin.impl.mediation.debugger.ui.testmode.a_2, v)
            4 -> com.applovin.impl.q_2.a(target as com.applovin.impl.q_2, v)
            5 -> (target as com.yandex.div.core.view2.errors.a_2).b.invoke()
            6 -> (target as com.yandex.div.core.view2.errors.h_2).apply {
                val errors = c
                errors.b(com.yandex.div.core.view2.errors.i_2.a(errors.i, true, 0, 0, null, null, 30))
            }
            7 -> (target as ImagesSliderActivity).onBackPressed()
            8 -> (target as PreviewNotesActivity).apply {
                val intent = Intent(this, AddNoteActivity::class.java)
                // notesId is sent as a string. editFolderId falls back to -1 when the incoming
                // intent has none.
                intent.putExtra("notesId", notesId.toString())
                intent.putExtra("position", position)
                intent.putExtra("editFolderId", this.intent.getLongExtra("editFolderId", -1L))
                startActivityForResult(intent, 100)
                // This activity finishes right after starting the editor, so it does not receive
                // the result for request 100.
                finish()
            }
            9 -> (target as CalendarFragment).apply {
                // The activity starts the screen, so the result for request 100 goes to the
                // activity, not this fragment.
                activity!!.startActivityForResult(Intent(requireActivity(),
                    UserInformationActivity::class.java), 100)
            }
            10 -> (target as SecretFolderFragment).apply {
                activity!!.startActivityForResult(Intent(requireActivity(),
                    UserInformationActivity::class.java), 100)
            }
            11 -> (target as HomeFragment).apply {
                PremiumManager.openPremium(activity, "home")
            }
            12 -> (target as ThemePagerFragment).apply {
                PremiumManager.openPremium(activity, "insights")
            }
            13 -> (target as SettingsFragment).apply {
                com.zipoapps.premiumhelper.c_2.l(com.zipoapps.premiumhelper.c_2.a_2.a(), childFragmentManager, null, 14)
            }
            14 -> {
                val activity = target as AppCompatActivity
                val helper = com.zipoapps.premiumhelper.c_2.a_2.a()
                helper.x(activity)
            }
            15 -> (target as PasswordOptionsActivity).apply {
                val returnIntent = Intent()
                // The caller gets result code 222 with an empty intent. AppOpenState is marked
                // inactive before the screen closes.
                setResult(222, returnIntent)
                AppOpenState.getInstance().active = false
                finish()
            }
            else -> (target as y8.d_2).k().g()
        }
    }

}
