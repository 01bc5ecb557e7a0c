/*
 * Sets the Region.isDORVAFEN_FX flag, then returns a new ChannelCommon with channel id 1 as the
 * game's Channel.
 */
package com.dorvafen.channelutil;

import com.dorvafen.channelutil.common.ChannelCommon;
import com.morefuntek.region.Region;
import com.morefuntek.tool.Channel;
import com.morefuntek.tool.FactoryChannelBase;

public class FactoryChannel extends FactoryChannelBase {

	public static Channel getChannelInstance() {
		Region.isDORVAFEN_FX = true;
		return new ChannelCommon(1);
	}
}
