/*
 * Draws a non-negative int as a row of digit frames, taking each decimal digit by modulo and
 * division with powers of ten. digits[d] must hold the frame for digit d. Negative numbers draw
 * nothing. alignMode 0, 1 and 2 give left, right and centred rows from px; any other value draws
 * nothing.
 */
package com.game.BearFish.ui;

import com.rabbit.gbd.Engine;

public final class DigitRenderer {
	
	/**
	 * Values of 10,000,000 and above all report 8.
	 */
	public static final int digitCount(int num) {
		return num < 10 ? 1 : (num < 100 ? 2 : (num < 1000 ? 3 : (
				num < 10000 ? 4 : (num < 100000 ? 5 : (num < 1000000 ? 6
						: (num < 10000000 ? 7 : 8))))));
	}

	public static final void drawNumber(int num, int px, int py, int z,
			int margin, int alignMode, final int[] digits) {
		if (num >= 0) {
			int p10 = 100000000;
			int i10 = 10000000, digitCount = digitCount(num);

			switch (alignMode) {
			// right align
			case 1:
				p10 = 10;
				i10 = 1;
				// Draws from the ones digit leftwards. For 305 it draws 5 at px, 0 at px-margin
				// and 3 at px-2*margin.
				for (int i = 0; i < digitCount; i++) {
					int index = (num % p10) / i10;
					p10 = p10 * 10;
					i10 = p10 / 10;
					Engine.renderer.drawFrame(digits[index], px, py, z);
					px -= margin;
				}
				break;

			// middle align
			case 2:
				// Shrinks p10 to 10^digitCount. For 305 this gives p10 = 1000 and i10 = 100, so
				// the first digit is (305%1000)/100 = 3.
				for (int i = 0; i < 8 - digitCount; i++) {
					p10 /= 10;
					i10 = p10 / 10;
				}
				// Shifts left by half the row width. Three digits with a margin of 20 start 20
				// pixels left of px.
				px -= ((digitCount - 1) * margin) >> 1;
				for (int i = 0; i < digitCount; i++) {
					int index = (num % p10) / i10;
					p10 = p10 / 10;
					i10 = p10 / 10;
					Engine.renderer.drawFrame(digits[index], px, py, z);
					px += margin;
				}
				break;

			// left align
			case 0:
				for (int i = 0; i < 8 - digitCount; i++) {
					p10 /= 10;
					i10 = p10 / 10;
				}
				for (int i = 0; i < digitCount; i++) {
					int index = (num % p10) / i10;
					p10 = p10 / 10;
					i10 = p10 / 10;
					Engine.renderer.drawFrame(digits[index], px, py, z);
					px += margin;
				}
				break;
			}
		}
	}
}
