package jalrito.oflfjased.idesdo.sajajailo.deassof;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.share.ShareIds;
import app.core.share.ShareLayouts;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public List<ContactItem> selectedContacts = new ArrayList<>();
  public List<ContactItem> contacts;

  public static List getSelectedList(ContactAdapter adapter)
  {
    return adapter.selectedContacts;
  }
  
  public int findPosition(String paramString)
  {
    if ((this.contacts == null) || (this.contacts.isEmpty())) {
      return 0;
    }
    int i = 0;
    while (i < this.contacts.size())
    {
      if (TextUtils.equals(this.contacts.get(i).name, paramString)) {
        return i;
      }
      i += 1;
    }
    return -1;
  }
  
  @Override
  public int getItemCount()
  {
    if (this.contacts != null) {
      return this.contacts.size();
    }
    return 0;
  }
  
  @Override
  public int getItemViewType(int paramInt)
  {
    ContactItem contact = this.contacts.get(paramInt);
    if (contact == null) {
      return 0;
    }
    return contact.viewType;
  }
  
  public List<ContactItem> getSelectedContacts()
  {
    return this.selectedContacts;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, final int paramInt)
  {
    final ContactItem contact = this.contacts.get(paramInt);
    if (getItemViewType(paramInt) == 1)
    {
      ((PinyinViewHolder)paramViewHolder).pinyinText.setText(contact.name);
      return;
    }
    final ViewHolder holder = (ViewHolder)paramViewHolder;
    holder.nameText.setText(contact.name);
    holder.numberText.setText(contact.number);
    if (contact.selected && !this.selectedContacts.contains(contact)) {
      this.selectedContacts.add(contact);
    }
    holder.selectView.setSelected(contact.selected);
    holder.rootView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        boolean selected = !holder.selectView.isSelected();
        contact.selected = selected;
        holder.selectView.setSelected(contact.selected);
        if (selected) {
          ContactAdapter.getSelectedList(ContactAdapter.this).add(contact);
        } else if (ContactAdapter.getSelectedList(ContactAdapter.this).contains(contact)) {
          ContactAdapter.getSelectedList(ContactAdapter.this).remove(contact);
        }
      }
    });
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    if (paramInt == 1) {
      return new PinyinViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(ShareLayouts.layout_sms_pinyin_item, paramViewGroup, false));
    }
    return new ViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(ShareLayouts.layout_sms_contact_item, paramViewGroup, false));
  }
  
  public void setContacts(List<ContactItem> paramList)
  {
    this.contacts = paramList;
  }
  
  public class PinyinViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView pinyinText;
    
    public PinyinViewHolder(View paramView)
    {
      super(paramView);
      this.pinyinText = ((TextView)paramView.findViewById(ShareIds.tv_pinyin));
    }
  }
  
  public class ViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView nameText;
    public final TextView numberText;
    public final View rootView;
    public final ImageView headerImage;
    public final TextView selectView;
    
    public ViewHolder(View paramView)
    {
      super(paramView);
      this.rootView = paramView.findViewById(ShareIds.rl_sms_root);
      this.selectView = ((TextView)paramView.findViewById(ShareIds.cb_sms_select));
      this.headerImage = ((ImageView)paramView.findViewById(ShareIds.img_sms_header));
      this.nameText = ((TextView)paramView.findViewById(ShareIds.tv_sms_name));
      this.numberText = ((TextView)paramView.findViewById(ShareIds.tv_sms_number));
    }
  }
}
