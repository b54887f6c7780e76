/*
 * Persists a note once a save animation ends, then leaves the editor. It branches on whether the
 * activity already holds a noteId. If it does, the existing row is updated, the old attachment
 * rows and image files are deleted, and attachments are written again. If not, a new row is
 * inserted and its id is stored on the activity before attachments are saved. Both paths finish
 * the activity, first starting FolderActivity when the editor was opened from a folder.
 */
package app.listeners

import android.animation.Animator
import android.content.Intent
import android.util.Log
import models.Note
import state.AppOpenState
import app.util.ImageUtils
import app.util.UiUtils
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.FolderActivity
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
        if (activity.noteId != null) {
            UiUtils.setTransparentStatusBar(activity)
            activity.isSaving = false
            AppOpenState.getInstance().isEnabled = false

            // Update note properties from activity
            val tempLongDate = activity.createdMillis
            // A createdMillis of zero or less clears date and leaves longDate as it was; for
            // example, 0 gives date = null.
            if (tempLongDate > 0) {
                note.longDate = tempLongDate
            } else {
                note.date = null
            }

            // Without a backgroundType the background is cleared. A held bitmap is written to internal
            // storage, and only the file's name is kept.
            if (activity.backgroundType == null) {
                note.background = null
            } else if (activity.backgroundBitmap != null) {
                val saveFile = ImageUtils.saveToInternalStorage(activity, activity.backgroundBitmap!!)
                note.background = saveFile?.path?.let { java.io.File(it).name }
            } else {
                // store imageName in background variable
                note.background = activity.backgroundPath
            }

            // -1L means no folder was passed, so the note keeps its current folderId.
            if (folderId != -1L) {
                note.folderId = folderId
            }

            activity.dbHandler.updateNote(activity.noteId!!, note)

            // Delete the note's old attachment rows and image files; saveAttachmentsToDb writes them anew
            for (i in 0..<activity.entryIds.size) {
                activity.dbHandler.deleteOtherView(activity.entryIds[i] as String)
            }

            for (i in 0..<activity.entryImages.size) {
                if (ImageUtils.fileExists(activity, activity.entryImages[i] as String?)) {
                    val file = File(activity.filesDir, activity.entryImages[i] as String)
                    file.delete()
                }
            }

            // isFromFolder is read again from the "isTrue" extra only on this path; the insert
            // path uses the field's current value.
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
                // The folder screen is started before finish() so that it replaces the editor.
                activity.startActivity(intent)
                activity.finish()
            } else {
                activity.finish()
                AppOpenState.getInstance().isEnabled = false
            }


            // Reset activity state
            activity.noteEntries.clear()
            // This runs after finish(), which only schedules the activity's teardown, so the
            // activity's fields can still be read here.
            AddNoteActivity.saveAttachmentsToDb(activity)

        } else {
            // Unlike the update path, a set backgroundType with no bitmap leaves background
            // unchanged here.
            if (activity.backgroundType == null) {
                note.background = null
            } else if (activity.backgroundBitmap != null) {
                val saveFile = ImageUtils.saveToInternalStorage(activity, activity.backgroundBitmap!!)
                note.background = saveFile?.path?.let { java.io.File(it).name }
            }

            // Both assignments can apply; folderName runs second and wins. For example,
            // parentFolderId 3 and folderName 7 give folderId 7.
            if (parentFolderId != -1L) {
                note.folderId = parentFolderId
            }

            if (folderName != -1L) {
                note.folderId = folderName
            }

            val dbHandler = activity.dbHandler
            val insertedID: String = dbHandler.insertNote(note)
            // The returned id is stored before saveAttachmentsToDb runs. Because noteId is no
            // longer null, a later save through this activity takes the update branch.
            activity.noteId = insertedID

            AddNoteActivity.saveAttachmentsToDb(activity)
            activity.isSaving = false

            AppOpenState.getInstance().isEnabled = false

            if (activity.isFromFolder) {
                val intent = Intent(
                    activity,
                    FolderActivity::class.java
                )
                // Both extras are added only when a parent folder was given; otherwise
                // FolderActivity starts with no extras.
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
    }


    /**
     * Cancel, repeat and start do nothing; all the saving happens in onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
