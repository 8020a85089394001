/*
 * Lists open channels whose custom type is "tool" and pages through them as the user scrolls.
 * onViewCreated creates the adapter and attaches it to the list along with a scroll listener. Each
 * resume registers a connection handler that calls loadChannels, which builds the query once and
 * fetches a page. Reaching the last row triggers refreshChannels, which pulls the next page from
 * that same query. Every fetched channel is mapped to a ChannelDataModel before the batch goes to
 * the adapter.
 */
package app.channel.tools;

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

public class ChannelToolsFragment extends BaseFragment {
  /**
   * Injected by ChannelToolsFragmentInjector; onResume dereferences it, so it has to be set before
   * then.
   */
  public MySharedPref prefs;
  /**
   * Null until the first loadChannels call, then shared by both fetch methods so paging keeps its
   * position.
   */
  public OpenChannelListQuery channelQuery;
  public RecyclerView channelList;
  public LinearLayoutManager layoutManager;
  public ChannelsAdapter adapter;

  public ChannelToolsFragment() {
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_channel_tools, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered again on each resume under the user id and a fixed handler name; the event
    // triggers the first load.
    ConnectionEvents.register(prefs.getUserId(),"CONNECTION_HANDLER_OPEN_CHANNEL_LIST", event -> onConnectionOpened());
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    channelList = view.findViewById(R.id.rvToolsChannel);
    // Without an attached activity the adapter stays unset, and setupRecyclerView still passes the
    // field to the list.
    if (getActivity() != null)
      adapter = new ChannelsAdapter(getActivity(),new ArrayList<>());
    setupRecyclerView();
  }

  /**
   * Pulls another page whenever called, skipping the hasNext check, and is a no-op before
   * loadChannels has built the query.
   */
  public final void refreshChannels() {
    if (channelQuery != null)
      channelQuery.next((channels, e) -> {
      // A failed fetch only prints its stack trace; no models reach the adapter.
      if (e != null) {
        e.printStackTrace();
      } else {
        List<ChannelDataModel> models = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
          ChannelDataModel channelDataModel = new ChannelDataModel();
          // Empty or null text becomes "", so name, image and url always hold a string.
          if(!TextUtils.isEmpty(channels.get(i).getName()))
            channelDataModel.name = channels.get(i).getName();
          else
            channelDataModel.name = "";

          if(!TextUtils.isEmpty(channels.get(i).getCoverUrl()))
            channelDataModel.image = channels.get(i).getCoverUrl();
          else
            channelDataModel.image = "";

          // For example, a participant count of 3 becomes the string "3".
          channelDataModel.userCount = String.valueOf(channels.get(i).getParticipantCount());

          if(!TextUtils.isEmpty(channels.get(i).getUrl()))
            channelDataModel.url = channels.get(i).getUrl();
          else
            channelDataModel.url = "";

          models.add(channelDataModel);
        }

        adapter.addChannels(models);
      }
    });
  }

  public final void onConnectionOpened() {
    loadChannels();
  }

  /**
   * Sets the "tool" filter and a limit of 15 each time, then runs the query only if
   * hasNext() returns true.
   */
  public final void loadChannels() {
    // Built once; later calls keep paging the same query instead of restarting it.
    if (channelQuery == null) {
      channelQuery = OpenChannel.createOpenChannelListQuery();
    }

    channelQuery.setCustomTypeFilter("tool");
    channelQuery.setLimit(15);

    // When the query reports no more pages, no request is sent and the list stays as it is.
    if (channelQuery.hasNext()) {
      channelQuery.next((channels, e) -> {
        if (e != null) {
          e.printStackTrace();
        } else {
          List<ChannelDataModel> models = new ArrayList<>();
          for (int i = 0; i < channels.size(); i++) {
            ChannelDataModel channelDataModel = new ChannelDataModel();
            if(!TextUtils.isEmpty(channels.get(i).getName()))
              channelDataModel.name = channels.get(i).getName();
            else
              channelDataModel.name = "";

            if(!TextUtils.isEmpty(channels.get(i).getCoverUrl()))
              channelDataModel.image = channels.get(i).getCoverUrl();
            else
              channelDataModel.image = "";

            channelDataModel.userCount = String.valueOf(channels.get(i).getParticipantCount());

            if(!TextUtils.isEmpty(channels.get(i).getUrl()))
              channelDataModel.url = channels.get(i).getUrl();
            else
              channelDataModel.url = "";

            models.add(channelDataModel);
          }
          adapter.addChannels(models);
        }
      });
    }
  }

  public final void setupRecyclerView() {
    // Stored in a field because the scroll listener needs it to find the last visible row.
    layoutManager = new LinearLayoutManager(getContext());
    channelList.setLayoutManager(layoutManager);
    channelList.setAdapter(adapter);
    channelList.addOnScrollListener(new RecyclerView.OnScrollListener(){
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        // Fetch the next page once the last item is visible
        if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount()-1) {
          // With 30 items the trigger is index 29 being visible when the scroll state changes; an
          // empty list also matches, since both sides are -1.
          refreshChannels();
        }
      }
    });
  }
}
