/*
 * Checked exception that carries an integer code in a public, mutable field.
 */
package unnamed;

public final class ErrorCodeException extends Exception
{
    public int code;

    public ErrorCodeException(int code)
    {
        this.code = code;
    }
}
