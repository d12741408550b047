package app.photoupload

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UploadPhotoItemBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.models.Rabbit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadPhotoAdapter(val context: Context,
                         private val coroutineScope:CoroutineScope) : RecyclerView.Adapter<UploadPhotoAdapter.ViewHolder>()
{
    /**
     * The adapter owns this list; setRabbits copies into it, so later changes to the caller's list
     * do not show.
     */
    private var rabbits: MutableList<Rabbit> = ArrayList()

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val rabbit: Rabbit = rabbits[position]
        viewHolder.bind(rabbit)
        // build the rabbit's label in the background
        viewHolder.job?.cancel()
        viewHolder.job = coroutineScope.launch(Dispatchers.IO+ BaseApplication.getInstance()!!.exceptionHandler) {
            val label = Utils2.getRabbitTypeName(context,rabbit.rabbitType) + " " + rabbit.rabbitCode
            // once operation is finished switch to the main thread to update the UI
            withContext(Dispatchers.Main) {
                // Views are touched only on Main, never from the IO dispatcher.
                viewHolder.itemBinding.tvRabbit.text = label
                Utils2.loadRabbitImage(context,rabbit,viewHolder.itemBinding.ivRabbit)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = UploadPhotoItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(itemBinding: UploadPhotoItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Kept reachable so the coroutine in onBindViewHolder can set the label and image.
         */
        var itemBinding = itemBinding

        /** The background work of the last bind; a rebind cancels it so that it cannot fill the reused row. */
        var job: Job? = null

        fun bind(rabbit: Rabbit) {

        }
    }

    /**
     * Setting the list of rabbits to the adapter
     * After updating the list, notify the recyclerview that its content has changed so it can update
     * @param list the list of rabbits to show; null leaves the adapter empty
     */
    fun setRabbits(list: List<Rabbit>?) {
        // Clearing first means earlier rabbits never linger; a null list leaves the adapter empty.
        rabbits.clear()
        if (list != null) {
            rabbits.addAll(list)
        }
        // This is a full refresh, so every visible row rebinds and starts its label work again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rabbits.size
    }
}
