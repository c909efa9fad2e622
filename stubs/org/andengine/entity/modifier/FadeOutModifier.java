// Stand-in for the AndEngine engine (no GL): lowers an entity's alpha from 1 to 0.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class FadeOutModifier extends EntityModifier {
	public FadeOutModifier(float pDuration) {
		this(pDuration, null);
	}

	public FadeOutModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentageDone) {
		pItem.setAlpha(1 - pPercentageDone);
	}
}
