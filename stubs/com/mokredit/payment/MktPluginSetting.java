/*
 * Stand-in for the mo9 payment plugin's setting: the pay address the plugin screen opens.
 */
package com.mokredit.payment;

import java.io.Serializable;

public class MktPluginSetting implements Serializable {
	private static final long serialVersionUID = 1L;
	final String url;

	public MktPluginSetting(String url) {
		this.url = url;
	}
}
