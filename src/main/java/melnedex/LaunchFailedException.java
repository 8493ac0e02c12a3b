package melnedex;

/**
 * Indicates that a wizard's launch procedure failed.
 */
public class LaunchFailedException extends Exception
{
  /**
   * The reason is kept as the exception's message.
   */
  public LaunchFailedException( String reason )
  {
    super(reason);
  }
}
