/*
 * IDL user exception with no members; its reason is the repository id from
 * InvalidExpressionHelper.
 */
package is;

import org.omg.CORBA.UserException;

public final class InvalidExpression
        extends UserException
{
    public InvalidExpression ()
    {
        super (InvalidExpressionHelper.id ());
    }

} // class InvalidExpression
