// Stand-in for the AndEngine engine (no GL): position (x, y is the anchor point), anchor centre,
// size, scale, rotation, visibility, alpha, colour, z-index, children and entity modifiers. An
// update goes to the modifiers, then to the children, unless updates are ignored.
package org.andengine.entity;

import android.graphics.PointF;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1;
	private float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	private boolean mVisible = true, mIgnoreUpdate;
	private int mZIndex;
	private Color mColor = Color.WHITE;
	private Entity mParent;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public PointF getPosition() {
		return new PointF(mX, mY);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleY(float pScaleY) {
		mScaleY = pScaleY;
	}

	/** Scaling is about the entity's centre. */
	public float getScaleCenterY() {
		// Fixed at 0.5 in this stub, unlike AndEngine, which returns a scale centre that can be
		// set.
		return 0.5f;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
		mAnchorCenterX = pAnchorCenterX;
		mAnchorCenterY = pAnchorCenterY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(Color pColor) {
		mColor = pColor;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public Entity getParent() {
		return mParent;
	}

	public void attachChild(Entity pEntity) {
		// No check is made for an existing parent here; AndEngine throws an IllegalStateException
		// when the child already has a parent.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	/** Orders the children by z-index, keeping the order of equal ones. */
	public void sortChildren() {
		mChildren.sort(new Comparator<Entity>() {
			@Override
			public int compare(Entity a, Entity b) {
				return Integer.compare(a.mZIndex, b.mZIndex);
			}
		});
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/** The scaled rectangle around the anchor point, in the parent's coordinates. */
	public boolean contains(float pX, float pY) {
		// Rotation and the parents' transforms are ignored here, unlike AndEngine, which tests the
		// point against the transformed shape in scene coordinates.
		return pX >= left() && pX <= left() + mWidth * mScaleX && pY >= bottom() && pY <= bottom() + mHeight * mScaleY;
	}

	public boolean collidesWith(Entity pOther) {
		// Only unrotated scaled rectangles are compared here, unlike AndEngine, whose collision
		// check takes rotation into account.
		return left() < pOther.left() + pOther.mWidth * pOther.mScaleX && pOther.left() < left() + mWidth * mScaleX
				&& bottom() < pOther.bottom() + pOther.mHeight * pOther.mScaleY
				&& pOther.bottom() < bottom() + mHeight * mScaleY;
	}

	private float left() {
		return mX - mAnchorCenterX * mWidth * mScaleX;
	}

	private float bottom() {
		return mY - mAnchorCenterY * mHeight * mScaleY;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mIgnoreUpdate) {
			return;
		}
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : mEntityModifiers) {
			if (!mEntityModifiers.contains(modifier)) {
				continue;
			}
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
