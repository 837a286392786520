/*
 * Supplies one shared GlobalBook sample, built once from a float and two ints.
 */
package samples;

import com.dradedex.bookbuddy.model.GlobalBook;

public abstract class SampleGlobalBook {

	private static final GlobalBook SAMPLE_GLOBAL_BOOK = new GlobalBook(
			4.5f,
			32,
			250
	);

	public static final GlobalBook getGlobalBook() {
		return SAMPLE_GLOBAL_BOOK;
	}
}
