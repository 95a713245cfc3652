package mime.body;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Plain text attachment/inline body.
 * 
 */
public final class StringBody extends AbstractMimeBody {
  /**
   * The text to send.
   */
  private final byte[] content;
  /**
   * The CharSequence's encoding.
   */
  private final Charset charset;

  public StringBody(final String content) throws UnsupportedEncodingException {
    this(content, "text/plain");
  }

  /**
   * Constructs a plain text body.
   * 
   * @param text
   *            for the body
   */
  private StringBody(final String text, final String mimeType)
      throws UnsupportedEncodingException {
    super(mimeType);
    if (text == null)
      throw new IllegalArgumentException("Text may not be null");
    charset = Charset.defaultCharset();
    content = text.getBytes(charset.name());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeTo(final OutputStream out) {
    try {
      if (out == null)
        throw new IllegalArgumentException("Output stream may not be null");
      final InputStream in = new ByteArrayInputStream(content);
      byte[] tmp = new byte[4096];
      int l;
      while ((l = in.read(tmp)) != -1) {
        out.write(tmp, 0, l);
      }
      out.flush();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getFilename() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getCharset() {
    return charset.name();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getTransferEncoding() {
    return "8bit";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final long getContentLength() {
    return content.length;
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
