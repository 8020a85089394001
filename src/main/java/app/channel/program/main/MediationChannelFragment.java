/*
 * Lists the open channels whose custom type is "meditation" in a vertical list, 15 per page. When
 * the connection event registered in onResume fires, loadChannels builds the list query and asks
 * for its first page. Scrolling to the last row asks that same query for the following page
 * through refreshChannels. Each page goes through showChannels, which turns the channels into
 * ChannelDataModel rows and hands them to the adapter. The query is kept in a field so that its
 * paging position carries over from one call to the next.
 */
package app.channel.program.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.base.BaseFragment;
import app.ui.home.ChannelsAdapter;
import app.util.ConnectionEvents;

import com.sendbird.android.OpenChannel;
import com.sendbird.android.OpenChannelListQuery;

import co.prirovex.mobile.R;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.model.ChannelDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as the program and tools pages, but lists the "meditation" channels in
 * rvMeditationsChannel.
 */
public class MediationChannelFragment extends BaseFragment {
  /**
   * Read in onResume for the user id the connection handler is registered under, so it has to be
   * set before the fragment first resumes.
   */
  public MySharedPref prefs;
  /**
   * Created once and then reused, so each next call continues after the last page fetched. A later
   * loadChannels, such as on a reconnect, therefore fetches the following page rather than the
   * first one again.
   */
  public OpenChannelListQuery channelQuery;
  public RecyclerView channelList;
  public LinearLayoutManager layoutManager;
  public ChannelsAdapter adapter;

  public MediationChannelFragment() {
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_channel_meditation, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered on every resume with the user id and a fixed handler id. When the connection
    // opens, onConnectionOpened runs and loads the channel list.
    ConnectionEvents.register(prefs.getUserId(), "CONNECTION_HANDLER_OPEN_CHANNEL_LIST", event -> onConnectionOpened());
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    channelList = view.findViewById(R.id.rvMeditationsChannel);
    // The adapter starts empty and is filled page by page from showChannels.
    if (getActivity() != null)
      adapter = new ChannelsAdapter(getActivity(), new ArrayList<>());
    setupRecyclerView();
  }

  /**
   * Runs the existing query again, appending the next page to what is already shown.
   */
  public final void refreshChannels() {
    // A null query means loadChannels has not run yet. Once the last page has been fetched,
    // hasNext is false, so scrolling at the end of the list fetches nothing.
    if (channelQuery != null && channelQuery.hasNext())
      channelQuery.next((channels, e) -> showChannels(channels, e));
  }

  public final void onConnectionOpened() {
    loadChannels();
  }

  public final void loadChannels() {
    if (channelQuery == null) {
      channelQuery = OpenChannel.createOpenChannelListQuery();
    }

    // Filter and limit are set before next is called. For example, 40 meditation channels arrive
    // as pages of 15, 15 and 10, after which hasNext is false.
    channelQuery.setCustomTypeFilter("meditation");
    channelQuery.setLimit(15);

    if (channelQuery.hasNext()) {
      channelQuery.next((channels, e) -> showChannels(channels, e));
    }
  }

  private void showChannels(List<OpenChannel> channels, Exception e) {
    // A failed page is dropped after printing the stack trace, and the list is left as it was.
    if (e != null) {
      e.printStackTrace();
      return;
    }
    List<ChannelDataModel> models = new ArrayList<>();
    for (OpenChannel channel : channels) {
      ChannelDataModel channelDataModel = new ChannelDataModel();
      // A null or empty name, cover or url becomes "", so the row models hold no null text. The
      // participant count is turned into text, so 12 becomes "12".
      channelDataModel.name = !TextUtils.isEmpty(channel.getName()) ? channel.getName() : "";
      channelDataModel.image = !TextUtils.isEmpty(channel.getCoverUrl()) ? channel.getCoverUrl() : "";
      channelDataModel.userCount = String.valueOf(channel.getParticipantCount());
      channelDataModel.url = !TextUtils.isEmpty(channel.getUrl()) ? channel.getUrl() : "";
      models.add(channelDataModel);
    }
    adapter.addChannels(models);
  }

  public final void setupRecyclerView() {
    layoutManager = new LinearLayoutManager(getContext());
    channelList.setLayoutManager(layoutManager);
    channelList.setAdapter(adapter);
    // The check runs on scroll state changes. With 15 rows shown, reaching position 14 calls
    // refreshChannels.
    channelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Fetch the next page once the last item is visible
        if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
          refreshChannels();
        }
      }
    });
  }
}
