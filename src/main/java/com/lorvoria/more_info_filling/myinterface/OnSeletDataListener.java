/*
 * Declares callbacks that edit screens use to hand chosen values and edited list entries back to
 * their caller.
 */
package com.lorvoria.more_info_filling.myinterface;

public interface OnSeletDataListener {
   void setPersonBirth(String birth);
   void setPersonSex(String value);
   interface onSingleSelect{
       void setAddResume(int position, Object resume);  //position 为-1时添加，其他为修改
    }

}
