// Stand-in for the runtime's JavaObject: calls a public method by name on the module's activity or service.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeContext(BA ba) {
		BA aba = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		setObject(ba.service != null ? ba.service : aba != null ? aba.activity : ba.context);
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		int count = args == null ? 0 : args.length;
		for (Method m : getObject().getClass().getMethods())
			if (m.getName().equals(method) && m.getParameterTypes().length == count)
				return m.invoke(getObject(), args);
		throw new NoSuchMethodException(getObject().getClass().getName() + "." + method);
	}
}
