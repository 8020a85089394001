/*
 * Shows one open chat room, chosen by the "url" extra. onCreate opens the chat connection through
 * ConnectionEvents, and the callback then calls enterChannel, which fetches the channel and enters
 * it through ChatLoadCallback. The companion's setSource stores the entered channel and
 * onSourceLoaded continues in onChannelEntered, which enables sending and loads earlier messages.
 * The channel field gates entering, loading and sending. Live messages arrive through a channel
 * handler that is added in onResume and removed in onPause.
 */
package co.prirovex.mobile.view.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChatAdapter
import app.chat.ChatLoadCallback
import app.injection.base.BaseActivity
import app.util.ConnectionEvents
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.OpenChannel
import com.sendbird.android.PreviousMessageListQuery
import com.sendbird.android.SendBird
import kotlinx.android.synthetic.main.activity_chat.*
import org.json.JSONObject
import javax.inject.Inject

/**
 * Chat room of one open channel (extras "url" and "name"): enters the channel, shows its earlier
 * messages newest first and sends the user's messages.
 */
class ChatActivity : BaseActivity() {

    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * Set by ChatLoadCallback once the channel has been entered.
     */
    private var channel: OpenChannel? = null

    private var messageQuery: PreviousMessageListQuery? = null

    private lateinit var adapter: ChatAdapter

    /**
     * Empty means no room was named, and onCreate then finishes the screen before connecting.
     */
    private var channelUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        channelUrl = intent?.getStringExtra("url") ?: ""
        tvTitle.text = intent?.getStringExtra("name") ?: ""
        // Must come after the title is set, because the event reads the channel name from tvTitle.
        trackScreenOpened()

        adapter = ChatAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        // Newest message at index 0, shown at the bottom.
        layoutManager.reverseLayout = true
        rvChat.layoutManager = layoutManager
        rvChat.adapter = adapter

        ivBack.setOnClickListener { onBackPressed() }
        tvSend.setOnClickListener { sendMessage() }
        // Stays disabled until onChannelEntered, so a failed enter leaves the room read-only.
        tvSend.isEnabled = false

        if (TextUtils.isEmpty(channelUrl)) {
            showErrorToast(getString(R.string.senb_bird_not_available))
            finish()
            return
        }
        progress.visibility = View.VISIBLE
        // The room is entered once the chat connection for this user is open; after a failed
        // connect, entering fails and shows the notice.
        ConnectionEvents.register(mySharedPref.userId, CONNECTION_HANDLER_ID) {
            // Enters only once and never after finish, even if the connection callback runs late.
            if (channel == null && !isFinishing) {
                enterChannel()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Messages other users send to this room while it is shown.
        SendBird.addChannelHandler(CHANNEL_HANDLER_ID, object : SendBird.ChannelHandler() {
            override fun onMessageReceived(baseChannel: BaseChannel, baseMessage: BaseMessage) {
                // The handler receives messages for every channel, so only this room's url is
                // kept.
                if (baseChannel.url == channelUrl) {
                    adapter.addItemAtTop(baseMessage)
                    // With reverseLayout, position 0 is the newest item, drawn at the bottom.
                    rvChat.scrollToPosition(0)
                }
            }
        })
    }

    override fun onPause() {
        // Messages that arrive while the screen is paused are not added by this handler.
        SendBird.removeChannelHandler(CHANNEL_HANDLER_ID)
        super.onPause()
    }

    override fun onDestroy() {
        // Null when the room was never entered. The exit result is ignored.
        channel?.exit(null)
        super.onDestroy()
    }

    private fun enterChannel() {
        OpenChannel.getChannel(channelUrl) { openChannel, e ->
            if (e != null || openChannel == null) {
                e?.printStackTrace()
                progress.visibility = View.GONE
                showErrorToast(getString(R.string.senb_bird_not_available))
                return@getChannel
            }
            // ChatLoadCallback receives the activity so that it can report back through setSource
            // and onSourceLoaded.
            openChannel.enter(ChatLoadCallback(this, openChannel))
        }
    }

    /**
     * Called once the channel is entered: the room can be read and written.
     */
    private fun onChannelEntered() {
        progress.visibility = View.GONE
        tvSend.isEnabled = true
        // Keeps the extra's name when the channel has no name or an empty one.
        channel?.name?.let { if (!TextUtils.isEmpty(it)) tvTitle.text = it }
        loadPreviousMessages()
    }

    /**
     * The latest messages of the room, newest first.
     */
    private fun loadPreviousMessages() {
        val openChannel = channel ?: return
        val query = openChannel.createPreviousMessageListQuery()
        messageQuery = query
        // The true flag asks for reversed order, so index 0 is the newest message, matching the
        // reversed layout.
        query.load(PAGE_SIZE, true) { messages, e ->
            if (e != null) {
                e.printStackTrace()
                return@load
            }
            // Replaces all shown items, and a null list shows an empty room.
            adapter.setItems((messages ?: emptyList<BaseMessage>()).toMutableList())
        }
    }

    private fun sendMessage() {
        val openChannel = channel ?: return
        // Whitespace-only input sends nothing, and "  hi " is sent as "hi".
        val text = etMessage.text.toString().trim()
        if (text.isEmpty()) {
            return
        }
        // The field is cleared before the send result, so a failed send loses the typed text and
        // shows only a toast.
        etMessage.setText("")
        openChannel.sendUserMessage(text) { userMessage, e ->
            if (e != null || userMessage == null) {
                e?.printStackTrace()
                showErrorToast(getString(R.string.error_unknown))
                return@sendUserMessage
            }
            adapter.addItemAtTop(userMessage)
            rvChat.scrollToPosition(0)
        }
    }

    private fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        properties.put("channel_name", tvTitle.text.toString())
        logEvent("Opened ChatScreen", properties)
    }

    companion object {
        private const val PAGE_SIZE = 30
        /**
         * The chat SDK keys handlers by id, so registering again under this id replaces the
         * earlier handler.
         */
        private const val CONNECTION_HANDLER_ID = "CONNECTION_HANDLER_OPEN_CHAT"
        private const val CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_OPEN_CHAT"

        @JvmStatic
        fun setSource(activity: ChatActivity, channel: OpenChannel) {
            activity.channel = channel
        }

        @JvmStatic
        fun onSourceLoaded(activity: ChatActivity) {
            // Skips UI updates when the enter completes after the screen has started finishing.
            if (!activity.isFinishing) {
                activity.onChannelEntered()
            }
        }
    }
}
