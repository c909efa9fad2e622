// Stand-in for the AndEngine engine (no GL): raises an entity's alpha from 0 to 1.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class FadeInModifier extends EntityModifier {
	public FadeInModifier(float pDuration) {
		this(pDuration, null);
	}

	public FadeInModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentageDone) {
		pItem.setAlpha(pPercentageDone);
	}
}
