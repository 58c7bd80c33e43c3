/*
 * Turns key=value lines ended by CR LF into a StringMap, building each key and value from the
 * bytes between '=' and the line end.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

public final class PropertiesParser
{
	private final static byte[] LINE_END=new byte[] {13,10};
	
	public final static StringMap parse(final byte[] array,final String name)
	{
		if ( array == null )
		{
			return new StringMap();
		}
		final Hashtable hashtable=new Hashtable();
		final ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
		String key="";
		// Stops one byte early so array[i + 1] stays in range; the last byte is never stored, so a
		// final line without CR LF is dropped.
		for ( int i=0;i < array.length - 1;i++)
		{
			if ( array[i] == 61 )
			{
				final byte[] keyBytes=byteArrayOutputStream.toByteArray();
				
				byteArrayOutputStream.reset();
				
				// A second '=' on one line makes the text since the first '=' the key.
				key=new String(keyBytes);
			}
			else if ( ( array[i] == LINE_END[0] ) && ( array[i + 1] == LINE_END[1] ) )
			{
				// Blank lines are skipped, their LF with them.
				if ( byteArrayOutputStream.size() == 0 )
				{
					// Skips the LF of an empty line.
					++i;
					continue;
				}
				
				final byte[] valueBytes = byteArrayOutputStream.toByteArray();
				
				byteArrayOutputStream.reset();
				
				// Decodes with the platform's default charset.
				final String value = new String(valueBytes);
				
				++i;
				
				// A repeated key replaces the earlier value, and a line with no '=' is stored
				// under the empty key.
				hashtable.put(key, value);
				
				key = "";
			}
			else
			{
				byteArrayOutputStream.write(array[i]);
			}
		}
		return new StringMap(hashtable);
	}
}
