package mime.body;

/**
 * ContentDescriptor.
 */
public interface ContentDescriptor {

	/**
	 * The mime type of the body.
	 * 
	 * @return the MIME type, in the form of a String.
	 */
	public String getMimeType();

	/**
	 * The charset encoding of the body.
	 * 
	 * @return the charset encoding.
	 */
	public String getCharset();

	/**
	 * The transfer encoding of the body.
	 * 
	 * @return the transfer encoding.
	 */
	public String getTransferEncoding();

	/**
	 * The content length of the body.
	 * 
	 * @return the content length.
	 */
	public long getContentLength();
}
