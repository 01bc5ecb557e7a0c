/*
 * Checks start-up: the channel is a ChannelCommon with id 1 and payment on, PayPal's library is
 * initialised within about 2 seconds (100 polls, 20 ms apart), and the pay screen is still on top
 * after a frame.
 */
package j2ab.android.appstar;

import com.dorvafen.channelutil.common.ChannelCommon;
import com.dorvafen.channelutil.pay.PayMainView;
import com.paypal.android.MEP.PayPal;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends GameTest {
	@Test
	public void startsTheChannelAndOpensThePayScreenOverTheGame() throws Exception {
		assertTrue(J2ABMIDletActivity.channel instanceof ChannelCommon);
		assertEquals(1, J2ABMIDletActivity.channel.getChannel_id());
		assertTrue(J2ABMIDletActivity.channel.isHas_pay());
		for (int i = 0; i < 100 && (PayPal.getInstance() == null || !PayPal.getInstance().isLibraryInitialized()); i++) {
			Thread.sleep(20);
		}
		assertTrue(PayPal.getInstance().isLibraryInitialized());

		PayMainView pay = openPay(20);
		frame();
		assertEquals(pay, top());
	}
}
