/*
 * Shows a title-less dialog whose four clickable rows all use the dialog itself as click listener.
 * A click builds one plain-text send intent whose subject is the app name and the feedback label
 * joined by " - ". It then opens the system chooser titled with the clicked row's text and closes
 * the dialog.
 */
package about

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.binding.FeedBackDialogBinding
import com.dorrovo.quachatho.R

/**
 * The feedback dialog of the settings screen: one row per way to reach the developers. A row hands
 * a feedback message to the apps that can send it.
 */
class AboutDialog(context: Context) : Dialog(context), View.OnClickListener {
    private lateinit var binding: FeedBackDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = FeedBackDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.tvGmail.setOnClickListener(this)
        binding.tvFacebook.setOnClickListener(this)
        binding.tvTelegram.setOnClickListener(this)
        binding.tvTwitter.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - " + context.getString(R.string.txt_settings_feedback))
        try {
            // Every row sends the same intent and only the chooser title differs. If no activity
            // can take it, the exception is dropped and the dialog still closes.
            context.startActivity(Intent.createChooser(intent, (view as android.widget.TextView).text))
        } catch (e: ActivityNotFoundException) {
        }
        dismiss()
    }
}
