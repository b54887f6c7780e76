package app.listeners

import android.animation.Animator
import android.content.Intent
import android.util.Log
import app.lifecycle.LifecycleCallbacks
import app.model.Note
import app.premium.PremiumCallback
import app.state.AppOpenState
import app.util.ImageUtils
import app.util.UiUtils
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.FolderActivity
import com.zipoapps.premiumhelper.c_2
import java.io.File

class NoteSaveListener(
    val activity: AddNoteActivity,
    val note: Note,
    val folderId: Long,
    val folderName: Long,
    val parentFolderId: Long
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // A non-null noteId means the note already exists and is updated; otherwise it is inserted
        // and receives a new id.
        if (activity.noteId != null) {
            UiUtils.setTransparentStatusBar(activity)
            activity.isSaving = false
            AppOpenState.getInstance().isEnabled = false

            // Update note properties from activity
            val tempLongDate = activity.longDate
            // A zero or negative longDate clears the date instead of storing it.
            if (tempLongDate > 0) {
                note.longDate = tempLongDate
            } else {
                note.date = null
            }

            // Without an imageUri the background is cleared. A held bitmap is written to internal
            // storage, and only the file's name is kept.
            if (activity.imageUri == null) {
                note.backgroundColor = null
            } else if (activity.imageBitmap != null) {
                val saveFile: java.io.File =
                    ImageUtils.saveToInternalStorage(activity, activity.imageBitmap!!)
                note.backgroundColor = java.io.File(saveFile.path).name
            } else {
                // store imageName in background variable
                note.backgroundColor = activity.imageName
            }

            // -1 means no folder was chosen, so the note keeps its current folderId.
            if (folderId != -1L) {
                note.folderId = folderId
            }

            activity.dbHandler.updateNote(activity.noteId!!, note)

            // Delete marked notes and images
            for (i in 0..<activity.deletedNoteIds.size) {
                activity.dbHandler.deleteNote(activity.deletedNoteIds[i])
            }

            for (i in 0..<activity.deletedImageNames.size) {
                // Only names whose file still exists are deleted.
                if (ImageUtils.fileExists(activity, activity.deletedImageNames[i])) {
                    val file = File(activity.filesDir, activity.deletedImageNames[i])
                    file.delete()
                }
            }

            activity.isFromFolder = activity.intent
                .getBooleanExtra("isTrue", false)

            if (activity.isFromFolder) {
                val intent = Intent(
                    activity,
                    FolderActivity::class.java
                )
                if (folderName != -1L) {
                    intent.putExtra("folderName", folderName)
                } else {
                    Log.d("folder", "Folder name is null")
                }
                activity.startActivity(intent)
                activity.finish()
            } else {
                activity.finish()
                AppOpenState.getInstance().isEnabled = false
            }


            // Reset activity state
            activity.selectedNotes.clear()
            AddNoteActivity.onNoteSaved(activity)

        } else {
            // Unlike the update path, a set imageUri with no bitmap leaves backgroundColor
            // unchanged here.
            if (activity.imageUri == null) {
                note.backgroundColor = null
            } else if (activity.imageBitmap != null) {
                val saveFile: java.io.File =
                    ImageUtils.saveToInternalStorage(activity, activity.imageBitmap!!)
                note.backgroundColor = java.io.File(saveFile.path).name
            }

            if (parentFolderId != -1L) {
                note.folderId = parentFolderId
            }

            // Assigned after parentFolderId, so folderName wins when both are set.
            if (folderName != -1L) {
                note.folderId = folderName
            }

            val dbHandler = activity.dbHandler
            val insertedID: String = dbHandler.insertNote(note)
            // Storing the inserted id makes a later save on this activity take the update path.
            activity.noteId = insertedID

            AddNoteActivity.onNoteSaved(activity)
            activity.isSaving = false

            AppOpenState.getInstance().isEnabled = false

            if (activity.isFromFolder) {
                val intent = Intent(
                    activity,
                    FolderActivity::class.java
                )
                if (parentFolderId != -1L) {
                    intent.putExtra("names", parentFolderId)
                    intent.putExtra("folderIds", folderName)
                }
                activity.startActivity(intent)
                activity.finish()
            } else {
                activity.finish()
                AppOpenState.getInstance().isEnabled = false
            }
        }

        // Reached after both update and insert, once finish() has already been requested.
        val helper = c_2.a_2.a()
        helper.n.g = true
        val callback = PremiumCallback(helper, 0)

        val activityName = activity::class.simpleName

        activity.application.registerActivityLifecycleCallbacks(
            LifecycleCallbacks(activity, activityName, callback)
        )
    }


    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
