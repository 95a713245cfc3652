package mime.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Body part for a file.
 * 
 */
public final class FileBody extends AbstractMimeBody {
	/**
	 * The file.
	 */
	private final File file;
	/**
	 * The name of the file.
	 */
	private final String filename;
	/**
	 * The charset of the file.
	 */
	private final String charset;

	public FileBody(final File file) {
		this(file, "application/octet-stream");
	}

	/**
	 * Constructs a body from a file.
	 * 
	 * @param file
	 *            for the body
	 */
	private FileBody(final File file, final String mimeType) {
		super(mimeType);
		if (file == null)
			throw new IllegalArgumentException("File may not be null");
		this.file = file;
		this.filename = file.getName();
		this.charset = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void writeTo(final OutputStream out) {
		try {
			if (out == null)
				throw new IllegalArgumentException("Output stream may not be null");
			final InputStream in = new FileInputStream(file);
			try {
				final byte[] tmp = new byte[4096];
				int l;
				while ((l = in.read(tmp)) != -1) {
					out.write(tmp, 0, l);
				}
				out.flush();
			} finally {
				in.close();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getFilename() {
		return filename;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getCharset() {
		return charset;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getTransferEncoding() {
		return "binary";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final long getContentLength() {
		return file.length();
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
