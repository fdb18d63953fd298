/*
 * Holds a view's id, position, coordinates, height and text styling (style, text, color, size,
 * typeface) as mutable fields, each with a getter and setter and no validation, so unset values
 * stay at Java's zero or null.
 */
package utils;

import android.graphics.Typeface;

public class ViewsVo {

	private int viewId;
	private int pos;
	private int xValue;
	private int yValue;
	private int viewHeight;
	private int style;
	/**
	 * Null until setText is called, unlike the numeric fields, which start at zero.
	 */
	private String text;
	private int color;
	private float size;
	/**
	 * Null until setFace is called, so readers must allow for a missing typeface.
	 */
	private Typeface face;

	public int getxValue() {
		return xValue;
	}

	public void setxValue(int xValue) {
		this.xValue = xValue;
	}

	public int getyValue() {
		return yValue;
	}

	public void setyValue(int yValue) {
		this.yValue = yValue;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public Typeface getFace() {
		return face;
	}

	public void setFace(Typeface face) {
		this.face = face;
	}

	public int getViewId() {
		return viewId;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

}
