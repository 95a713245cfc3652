package mime.body;

/**
 * Abstract superclass for all MIME objects.
 */
public abstract class AbstractMimeBody implements ContentBody {
  /**
   * The full mimeType parameter.
   */
  private final String mimeType;
  /**
   * The type of the body, e.g. "image".
   */
  private final String type;
  /**
   * The subtype of the mimeType, e.g. "JPEG".
   */
  private final String subtype;

  /**
   * Constructs a mimeType.
   * 
   * @param mimeType
   *            the mimeType of the body (for instance: image/png)
   */
  public AbstractMimeBody(final String mimeType) {
    if (mimeType == null)
      throw new IllegalArgumentException("MIME type may not be null");
    // parse the mimeType, including subtype
    this.mimeType = mimeType;
    final int i = mimeType.indexOf('/');
    if (i != -1) {
      type = mimeType.substring(0, i);
      subtype = mimeType.substring(i + 1);
    } else {
      type = mimeType;
      subtype = null;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getMimeType() {
    return mimeType;
  }

  public final String getMediaType() {
    return type;
  }

  public final String getSubType() {
    return subtype;
  }
}
