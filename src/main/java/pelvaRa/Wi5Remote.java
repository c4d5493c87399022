package pelvaRa;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * <p> The Wi5Remote interface is the remotely callable form of the Wi5 class,
 * exposing {@code pelvaRa} and {@code dispose}.</p>
 */
public interface Wi5Remote extends Poolable
{
    /**
     * This mirrors Wi5's varargs overload. Remote failures surface as RemoteException.
     */
    public Object[] pelvaRa( int nargout, Object...rhs ) throws RemoteException;
    public void dispose() throws RemoteException;
}
