/*
 * Event that carries a list of ChannelDataModel entries, which starts empty rather than null.
 */
package co.prirovex.mobile.data.event;

import co.prirovex.mobile.data.model.ChannelDataModel;

import java.util.ArrayList;
import java.util.List;

public class ProgramChannelListEvent extends Event {
    public List<ChannelDataModel> programList = new ArrayList<>();
}
