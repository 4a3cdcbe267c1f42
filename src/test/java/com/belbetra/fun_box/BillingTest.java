/*
 * Exercises GameActivity's billing commands against the in-memory IabHelper. openStore runs before
 * each test, after BridgeTestBase's own @Before has started the activity, and gives a store
 * listing only product a. setUpBilling sends the public key and drops the setup reply. Purchases
 * are answered through answer with an intent built by paid, and the tests compare the purchases,
 * listing, consume and failure replies in the order they are sent.
 */
package com.belbetra.fun_box;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.SkuDetails;

import org.junit.Before;
import org.junit.Test;

public class BillingTest extends BridgeTestBase
{
	/**
	 * Product a's listing as the sku_list reply writes it, before the purchased field that follows
	 * it.
	 */
	private static final String GOLD_DETAILS = "id::a;;title::Gold;;description::A bag of gold;;price::$0.99;;type::inapp;;";

	@Before
	public void openStore()
	{
		IabHelper.openStore(new SkuDetails("a", "Gold", "A bag of gold", "$0.99", "inapp"));
	}

	private static Intent paid(String sku, String payload)
	{
		// The purchase_time of 1000 comes back as time:1000 in the purchases reply.
		return new Intent().putExtra("sku", sku).putExtra("payload", payload).putExtra("purchase_time", 1000L);
	}

	private void setUpBilling()
	{
		send("billing.public_key=KEY");
		replies();
	}

	@Test
	public void publicKeySetsUpBilling()
	{
		assertEquals(0, send("billing.public_key=KEY"));
		assertEquals(asList("billing.setup=success"), replies());
	}

	@Test
	public void skuListReportsPurchasesAndListedProducts()
	{
		setUpBilling();
		// b is not listed, so only a appears. Nothing is owned, so purchases is empty and
		// consume_wait is false.
		send("billing.sku_list=a;b");
		assertEquals(asList("billing.purchases=", "billing.sku_list=" + GOLD_DETAILS + "purchased::false;;\n", "billing.consume_wait=false"), replies());
	}

	@Test
	public void paidPurchaseIsReportedThenConsumed()
	{
		setUpBilling();
		send("billing.consume_sku_list=a");
		send("billing.sku_list=a");
		replies();

		// The payload after the colon must come back in the paid intent; a paid intent with
		// another payload fails as auth further down.
		send("billing.purchase=a:p1");
		answer(Activity.RESULT_OK, paid("a", "p1"));
		assertEquals(asList("billing.purchase=a:p1", "billing.consume=a:p1", "billing.consume_wait=false"), replies());
	}

	@Test
	public void failedPurchasesSayWhy()
	{
		// No public key has been sent yet, so there is no billing set up and the reply is
		// exception.
		send("billing.purchase=a:p1");
		assertEquals(asList("billing.purchase_failed=exception"), replies());

		setUpBilling();
		send("billing.purchase=a:p1");
		answer(Activity.RESULT_CANCELED, null);
		assertEquals(asList("billing.purchase_failed=fail"), replies());

		send("billing.purchase=a:p1");
		answer(Activity.RESULT_OK, paid("a", "other"));
		assertEquals(asList("billing.purchase_failed=auth"), replies());
	}

	@Test
	public void ownedConsumableIsConsumedByTheInventoryQuery()
	{
		setUpBilling();
		send("billing.purchase=a:p1");
		answer(Activity.RESULT_OK, paid("a", "p1"));
		// a is made consumable only after it is owned, so it is consumed during the next inventory
		// query, between consume_wait true and false.
		send("billing.consume_sku_list=a");
		replies();

		send("billing.sku_list=a");
		assertEquals(asList(
				"billing.purchases=sku:a;time:1000;payload:p1;type:inapp;\n",
				"billing.sku_list=" + GOLD_DETAILS + "purchased::true;;\n",
				"billing.consume_wait=true",
				"billing.consume=a:p1",
				"billing.consume_wait=false"), replies());
	}

	@Test
	public void destroyEndsBilling()
	{
		setUpBilling();
		// Not run before destroy, so the test checks that nothing this command queued replies once
		// the activity is destroyed.
		GameActivity.sendMessageInJava("billing.sku_list=a");
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(replies().isEmpty());
	}
}
