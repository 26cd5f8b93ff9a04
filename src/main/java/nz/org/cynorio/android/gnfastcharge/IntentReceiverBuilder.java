package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import org.androidannotations.api.a.e;

/**
 * Tied to IntentReceiver_ through the class passed to the superclass constructor.
 */
public class IntentReceiverBuilder
	extends e<IntentReceiverBuilder>
{

	public IntentReceiverBuilder(Context context) {
		super(context, IntentReceiver_.class);
	}

}
