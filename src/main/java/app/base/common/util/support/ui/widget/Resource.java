package app.base.common.util.support.ui.widget;

import java.util.List;

public class Resource<TContent>
{
    public TContent content;
    public List<Resource<?>> resources;
    public int type;

    public TContent getContent()
    {
        return content;
    }

    public List<Resource<?>> getResources()
    {
        return resources;
    }

    public int getType()
    {
        return type;
    }
}
