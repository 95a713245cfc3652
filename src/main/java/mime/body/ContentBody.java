package mime.body;

import java.io.OutputStream;

/**
 * ContentBody.
 */
public interface ContentBody extends ContentDescriptor, org.apache.http.entity.mime.content.ContentBody {

	/**
	 * Writes the body to an output stream. This is a terminal operation.
	 * 
	 * @param out
	 *            the output stream to write the body to.
	 */
	public void writeTo(OutputStream out);

	/**
	 * Names the file, if the body is a file, otherwise <code>null</code>.
	 * 
	 * @return the filename.
	 */
	public String getFilename();
   
}
