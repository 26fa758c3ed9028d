/* Engine stand-in (see README): what the modifiers set on an entity. */
package org.andengine.entity;

public interface IEntity {

	void setX(float pX);

	void setY(float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScale);

	void setRotation(float pRotation);
}
