/*
 * Builds three fixed samples of one book, each in a different reading status, with matching
 * progress numbers and instants. Each sample calls generateUuid once when the class loads. Only
 * the currently-reading and want-to-read samples have getters.
 */
package samples;

import kotlinx.datetime.Instant;

import app.core.UuidGenerator;

import kotlin.math.MathKt;

import com.dradedex.bookbuddy.model.ReadingStatus;
import com.dradedex.bookbuddy.model.TrackingFormat;
import com.dradedex.bookbuddy.model.UserBookWithStats;


public final class SampleUserBooks {

	/**
	 * INSTANCE is created before the book constants, but its getters read them only when called,
	 * after class initialization has finished.
	 */
	public static final SampleUserBooks INSTANCE = new SampleUserBooks();

	/**
	 * Reading sample: 347 of 1214 is the position, there is a start instant and no finish.
	 * 28.583197 equals 347 / 1214 × 100, and roundToInt turns it into 29.
	 */
	private static final UserBookWithStats CURRENTLY_READING_BOOK = new UserBookWithStats(
			"This is what the description of the book would be if it were a real book.  Instead it's a made up description of a made up book just to see what this might look like on the book detail page.",
			"https://i0.wp.com/www.tor.com/wp-content/uploads/2017/03/oathbringer_cover-final.jpg?fit=640%2C+9999&crop=0%2C0%2C100%2C973px&ssl=1",
			1214,
			"2014",
			"Brandon Sanderson",
			"Oathbringer",
			"9783453270381",
			null,
			UuidGenerator.INSTANCE.generateUuid(),
			347,
			500,
			ReadingStatus.CURRENTLY_READING,
			Instant.Companion.fromEpochMilliseconds(1679097600000L),
			null,
			null,
			null,
			null,
			null,
			"/works/someWorkId",
			TrackingFormat.PAGES,
			MathKt.roundToInt(28.583197f),
			false, "some user id",
			false);

	/**
	 * Finished sample: the position equals the full 1214 and the percentage is 100. The finish
	 * instant is 2,678,400,000 ms (31 days) after the start.
	 */
	private static final UserBookWithStats FINISHED_BOOK = new UserBookWithStats(
			"This is what the description of the book would be if it were a real book.  Instead it's a made up description of a made up book just to see what this might look like on the book detail page.",
			"https://i0.wp.com/www.tor.com/wp-content/uploads/2017/03/oathbringer_cover-final.jpg?fit=640%2C+9999&crop=0%2C0%2C100%2C973px&ssl=1",
			1214,
			"2014",
			"Brandon Sanderson",
			"Oathbringer",
			"9783453270381",
			null,
			UuidGenerator.INSTANCE.generateUuid(),
			1214,
			500,
			ReadingStatus.FINISHED, 
			Instant.Companion.fromEpochMilliseconds(1679097600000L),
			Instant.Companion.fromEpochMilliseconds(1681776000000L),
			null,
			null,
			"A friend",
			null, 
			"/works/someWorkId",
			TrackingFormat.PAGES,
			100,
			false, "some user id",
			false);

	/**
	 * Want-to-read sample: both counters are 0 and neither instant is set, yet 100 still fills the
	 * percentage slot.
	 */
	private static final UserBookWithStats WANT_TO_READ_BOOK = new UserBookWithStats(
			"This is what the description of the book would be if it were a real book.  Instead it's a made up description of a made up book just to see what this might look like on the book detail page.",
			"https://i0.wp.com/www.tor.com/wp-content/uploads/2017/03/oathbringer_cover-final.jpg?fit=640%2C+9999&crop=0%2C0%2C100%2C973px&ssl=1",
			1214,
			"2014",
			"Brandon Sanderson",
			"Oathbringer",
			"9783453270381",
			null,
			UuidGenerator.INSTANCE.generateUuid(),
			0,
			0,
			ReadingStatus.WANT_TO_READ,
			null,
			null,
			null,
			null,
			null, 
			null,
			"/works/someWorkId",
			TrackingFormat.PAGES,
			100,
			false, "some user id",
			false);

	/**
	 * Private, so INSTANCE is the only object of this class.
	 */
	private SampleUserBooks() {}

	public final UserBookWithStats getCurrentlyReadingBook() { return CURRENTLY_READING_BOOK; }

	public final UserBookWithStats getWantToReadBook() { return WANT_TO_READ_BOOK; }
}
