/*
 * Builds service intents aimed at IntentReceiver_, using the fluent intent builder from
 * AndroidAnnotations.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public class IntentReceiverBuilder
	extends ServiceIntentBuilder<IntentReceiverBuilder>
{

	public IntentReceiverBuilder(Context context) {
		super(context, IntentReceiver_.class);
	}

}
