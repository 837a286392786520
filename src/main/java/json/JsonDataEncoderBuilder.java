/*
 * Keeps per-class encoders in two maps, one for c_2 encoders and one for s4.e_2 encoders, and
 * registering a class in either map removes it from the other, so each class sits in at most one.
 * The constructor puts String, Boolean and Date writers into the second map and sets a fallback
 * that throws for unknown types. i() returns an encoder that, on every call, reads the builder's
 * current maps, fallback and null flag and hands them to a fresh context. Registrations made after
 * i() therefore still affect later calls.
 */
package json;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import s4.a_2;
import s4.c_2;
import s4.d_2;
import s4.f_2;

public final class JsonDataEncoderBuilder implements t4.b_2 {

	/**
	 * Default fallback, used until c is replaced: it always throws, naming the value's canonical
	 * class name.
	 */
	private static final c_2 e = (value, context) -> l(value, (d_2) context);
	private static final s4.e_2 f = (value, context) -> m((String) value, (f_2) context);
	private static final s4.e_2 g = (value, context) -> n((Boolean) value, (f_2) context);
	/**
	 * One shared Date writer serves every builder.
	 */
	private static final b_2 h = new b_2();

	/**
	 * Class-keyed c_2 encoders; b holds the s4.e_2 ones, and a(...) and p(...) keep the two key
	 * sets disjoint.
	 */
	private final Map a;
	private final Map b;
	private c_2 c;
	/**
	 * Null-skipping flag, false unless k(true) is called.
	 */
	private boolean d;

	public JsonDataEncoderBuilder() {
		this.a = new HashMap();
		this.b = new HashMap();
		this.c = e;
		this.d = false;
		// Registered through p, so these three land in b.
		this.p(String.class, f);
		this.p(Boolean.class, g);
		this.p(Date.class, h);
	}

	private static void l(final Object obj, final d_2 context) {
		throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
	}

	private static void m(final String s, final f_2 context) throws IOException {
		context.f(s);
	}

	private static void n(final Boolean value, final f_2 context) throws IOException {
		context.g(value);
	}

	public a_2 i() {
		return new a_2() {
			@Override
			public void a(final Object o, final Writer writer) throws IOException {
				// A new context per call, so no encoding state carries over between calls.
				final e_2 context = new e_2(writer, JsonDataEncoderBuilder.this.a,
						JsonDataEncoderBuilder.this.b, JsonDataEncoderBuilder.this.c,
						JsonDataEncoderBuilder.this.d);
				context.k(o, false);
				// Runs only after the root is encoded; if k throws, u() is skipped.
				context.u();
			}

			@Override
			public String b(final Object o) {
				final StringWriter out = new StringWriter();
				try {
					this.a(o, out);
				} catch (IOException ex) {
					// a StringWriter does not throw
				}
				return out.toString();
			}
		};
	}

	/**
	 * Lets the configurator register encoders on this builder, then returns it for chaining.
	 */
	public JsonDataEncoderBuilder j(final t4.a_2 configurator) {
		configurator.a(this);
		return this;
	}

	public JsonDataEncoderBuilder k(final boolean ignore_null) {
		this.d = ignore_null;
		return this;
	}

	@Override
	public JsonDataEncoderBuilder a(Class type, c_2 encoder) {
		// Last registration wins: for example a(String.class, x) drops the built-in String writer
		// from b.
		this.a.put(type, encoder);
		this.b.remove(type);
		return this;
	}

	/**
	 * Mirror of a(...): it replaces any c_2 encoder for the same class.
	 */
	public JsonDataEncoderBuilder p(final Class clazz, final s4.e_2 encoder) {
		this.b.put(clazz, encoder);
		this.a.remove(clazz);
		return this;
	}

	private static final class b_2 implements s4.e_2 {
		/**
		 * Formats in UTC to the millisecond with a literal Z, so epoch 0 becomes
		 * "1970-01-01T00:00:00.000Z".
		 */
		private static final DateFormat a;

		static {
			(a = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US))
					.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		@Override
		public void a(Object value, Object context) throws IOException {
			// Any non-Date value fails here with ClassCastException.
			b((Date) value, (f_2) context);
		}

		public void b(final Date date, final f_2 context) throws IOException {
			// Written through f, the same call the String writer uses, so dates come out as
			// strings.
			context.f(b_2.a.format(date));
		}
	}
}
